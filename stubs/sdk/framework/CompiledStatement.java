// Stand-in for the framework's compiled SQL statement: used only as a type.
package framework;

public interface CompiledStatement {
}
