// Stand-in for the Play services API feature: holds its name.
package common;

public final class ApiFeature {
    public final String name;

    public ApiFeature(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
