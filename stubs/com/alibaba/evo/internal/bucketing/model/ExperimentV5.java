// Stand-in for the A/B-test SDK's experiment model (com.alibaba.evo); the app only keeps lists of it.
package com.alibaba.evo.internal.bucketing.model;

public class ExperimentV5 {
}
