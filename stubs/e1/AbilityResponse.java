// Stand-in for the mega-ability SDK's synchronous answer of an ability call (obfuscated package e1).
package e1;

public class AbilityResponse {
}
