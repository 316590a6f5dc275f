// Stand-in for the mini-app SDK's rate-limited request (app.request.LimitRequest), the argument of
// app.limit.LimitPolicy.isLimit.
package app.request;

public class LimitRequest {
}
