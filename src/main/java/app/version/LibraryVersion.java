/*
 * Immutable value that pairs a library name with a version. Equality and hashing use both fields.
 */
package app.version;

import strings.TextFormatter;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only the version is checked here: a null version throws NullPointerException at
        // construction.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) obj;
            return this.libraryName.equals(that.libraryName) && this.version.equals(that.version);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the name hash with a constant, multiplies by 1000003 and XORs in the version hash,
        // so equal objects get equal hashes as equals requires.
        return ((this.libraryName.hashCode() ^ 0xf4243) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return TextFormatter.appendAndBuild(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
