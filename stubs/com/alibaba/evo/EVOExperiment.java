// Stand-in for the A/B-test SDK's experiment (com.alibaba.evo.EVOExperiment).
package com.alibaba.evo;

public class EVOExperiment {
}
