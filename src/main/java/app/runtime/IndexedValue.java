/*
 * Pairs each list element with its original position so a list can be sorted by value while
 * keeping track of where each element came from.
 */
package app.runtime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndexedValue<T extends Comparable> implements Comparable<IndexedValue<T>> {
  public final int index;
  public final T value;

  public IndexedValue(int index, T value) {
    this.index = index;
    this.value = value;
  }

  /**
   * Builds a new list and leaves values untouched; the sort is stable, so [3,1,3] gives
   * (1,1),(0,3),(2,3).
   */
  public static <T extends Comparable> List<IndexedValue<T>> sort(List<T> values) {
    List<IndexedValue<T>> list = new ArrayList<>();
    final int N = values.size();
    for (int i = 0; i < N; ++i) {
      list.add(new IndexedValue<>(i, values.get(i)));
    }
    Collections.sort(list); // sort ascending
    return list;
  }

  @Override
  public int compareTo(IndexedValue<T> o) {
    // A null argument compares as equal.
    return o != null ? value.compareTo(o.value) : 0;
  }

}
