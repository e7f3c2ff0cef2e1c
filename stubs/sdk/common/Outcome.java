// Stand-in for the Play services call outcome: used only as a type.
package common;

public class Outcome {
}
