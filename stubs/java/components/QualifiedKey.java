// Stand-in for Firebase components' Qualified: a type under a qualifier annotation, as a map key.
package components;

import java.util.Objects;

public final class QualifiedKey {
    public final Class qualifier;
    public final Class type;

    public QualifiedKey(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof QualifiedKey && qualifier.equals(((QualifiedKey) obj).qualifier)
                && type.equals(((QualifiedKey) obj).type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(qualifier, type);
    }
}
