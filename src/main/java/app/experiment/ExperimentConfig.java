/*
 * Public fields with no logic hold a signature, valid and invalid experiment lists, a version and
 * a set of long ids.
 */
package app.experiment;

import com.alibaba.evo.internal.bucketing.model.ExperimentV5;

import java.util.List;
import java.util.Set;

public class ExperimentConfig {
    public String sign;
    public List<ExperimentV5> experiments;
    public List<ExperimentV5> invalidExperiments;
    public long version;
    public Set<Long> validGreySets;
}
