// Stand-in for the AOP weaver's join point (package renamed to "aspect" in this build): the intercepted call.
package aspect;

public interface JoinPoint {
    Object getTarget();

    Object[] getArgs();
}
