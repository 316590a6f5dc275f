/*
 * Holds fixed default settings as JSON array strings whose entries take the form "key|value". The
 * switch lists carry 0 or 1 values, while the beauty and shape lists carry fractional and
 * sometimes negative values.
 */
package app.beauty;

import app.config3.DrabelorConfig;

public interface BeautyConfig {
    String SWITCH = "[\"0|1\",\"1|1\",\"4|1\",\"9|1\"]";
    /**
     * Chosen once, when the interface is initialized. If
     * DrabelorConfig.isInBeautyAIBufferingEnable() is true it matches NEW_AI_SWITCH, otherwise
     * NEW_NOT_AI_SWITCH; the two differ only in the "12" entry. A later change of the flag is not
     * reflected here.
     */
    String NEW_SWITCH  = DrabelorConfig.isInBeautyAIBufferingEnable()?"[\"0|1\",\"1|1\",\"2|1\",\"3|1\",\"4|1\",\"9|1\",\"10|0\",\"12|1\"]":"[\"0|1\",\"1|1\",\"2|1\",\"3|1\",\"4|1\",\"9|1\",\"10|0\",\"12|0\"]";
    String NEW_NOT_AI_SWITCH  = "[\"0|1\",\"1|1\",\"2|1\",\"3|1\",\"4|1\",\"9|1\",\"10|0\",\"12|0\"]";
    String NEW_AI_SWITCH  = "[\"0|1\",\"1|1\",\"2|1\",\"3|1\",\"4|1\",\"9|1\",\"10|0\",\"12|1\"]";
    String DEFAULT_BEAUTY = "[\n" +
            "\"0|0.7\",\n" +
            "\"1|0.3\",\n" +
            "\"2|0.3\",\n" +
            "\"3|0.5\",\n" +
            "\"4|0.5\",\n" +
            "\"5|0\",\n" +
            "\"6|0.8\",\n" +
            "\"7|0.2\",\n" +
            "\"8|1\"\n" +
            " ]";
    String NEW_DEFAULT_BEAUTY = "[\n" +
            "\"1|0.6\",\n" +
            "\"2|0.1\",\n" +
            "\"3|0.5\",\n" +
            "\"4|0.6\",\n" +
            "\"5|0.25\",\n" +
            "\"7|0.2\",\n" +
            "\"8|0.4\"\n" +
            " ]";
    String DEFAULT_SHAPE = "[\"0|0.34\",\n" +
            "\"1|0.74\",\n" +
            "\"2|0.35\",\n" +
            "\"3|0.46\",\n" +
            "\"5|0.55\",\n" +
            "\"6|0.11\",\n" +
            "\"7|0.40\",\n" +
            "\"8|0.41\",\n" +
            "\"14|0.40\",\n" +
            "\"15|0.19\",\n" +
            "\"17|0.09\",\n" +
            "\"18|0.09\"\n" +
            " ]";
    String NEW_DEFAULT_SHAPE = "[\"0|0.2\",\"2|0.62\",\"4|-0.6\",\"8|0.3\",\"9|0.34\",\"10|0.5\",\"" +
            "14|0.8\",\"16|-0.86\"]";
}
