/*
 * Single shared, stateless item click filter for a LearningCourseSimpleList that hands each
 * clicked LearningCourseBlock to AdgAnalisysContent.onTrainCourseClick and returns that boolean
 * answer unchanged to the list.
 */
package com.taobao.kepler.ui.view.weekreport;

import com.taobao.kepler.ui.ViewWrapper.LearningCourseSimpleList;
import com.taobao.kepler.ui.model.LearningCourseBlock;

final class LearningCourseItemClickFilter implements LearningCourseSimpleList.ItemClickFilter {

  private static final LearningCourseItemClickFilter INSTANCE = new LearningCourseItemClickFilter();

  private LearningCourseItemClickFilter() {
  }

  @Override
  public boolean onItemClick(LearningCourseBlock block) {
    return AdgAnalisysContent.onTrainCourseClick(block);
  }

  public static LearningCourseSimpleList.ItemClickFilter getInstance() {
    return INSTANCE;
  }
}
