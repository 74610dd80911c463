package testsupport;

import java.io.FileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLinux;

/**
 * Robolectric leaves the native Os.dup unimplemented (it answers null), so ExifInterface cannot
 * read from a FileDescriptor; here dup answers the descriptor itself, which is enough for reads
 * from a freshly opened descriptor.
 */
@Implements(className = "libcore.io.Linux", isInAndroidSdk = false)
public class ShadowLinuxDup extends ShadowLinux {
    @Implementation
    protected FileDescriptor dup(FileDescriptor fd) {
        return fd;
    }
}
