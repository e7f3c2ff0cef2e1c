// Stand-in for the Play services pending task: used only as a type.
package tasks;

public class PendingTask {
}
