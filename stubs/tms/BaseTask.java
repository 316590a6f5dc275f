// Stand-in for the container SDK's launch task base (tms.BaseTask): a step of a mini app's start.
package tms;

public abstract class BaseTask {
}
