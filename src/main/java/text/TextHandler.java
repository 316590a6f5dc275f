/*
 * Strategy contract for plugging in a string-to-string transformation.
 */
package text;

public interface TextHandler {
  /**
   * 处理输入的字符，返回被处理后的字符串
   */
  String handleText(String input);
}
