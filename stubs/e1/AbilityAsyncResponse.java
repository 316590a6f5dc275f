// Stand-in for the mega-ability SDK's answer of an ability call whose result comes later, through
// its callback (obfuscated package e1).
package e1;

public class AbilityAsyncResponse extends AbilityResponse {
}
