// Stand-in for the mega-ability SDK's caller-side callback (package callback): the ability hub hands
// each answer of an asynchronous ability call to it.
package callback;

import androidx.annotation.NonNull;

import response.AbilityResponse;

public interface AbilityCallback {
    void onCallback(@NonNull AbilityResponse abilityResponse);
}
