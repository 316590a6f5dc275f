// Stands in for the AliPrivacy SDK's default handler (nothing to handle here).
package config;

public class DefaultHandler {
}
