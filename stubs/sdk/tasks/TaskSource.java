// Stand-in for the Play services task source: used only as a type.
package tasks;

public class TaskSource {
}
