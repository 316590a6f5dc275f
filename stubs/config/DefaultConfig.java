// Stands in for the AliPrivacy SDK's default configuration (nothing to configure here).
package config;

public class DefaultConfig {
}
