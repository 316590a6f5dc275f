// Stand-in for the schedule SDK's expression base (obfuscated ts.Expression): an expression that yields
// its value from an expression context.
package ts;

import ss.ExpressionContext;

public abstract class Expression {
    public abstract Object parse(ExpressionContext context);
}
