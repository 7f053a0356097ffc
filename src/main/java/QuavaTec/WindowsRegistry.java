package QuavaTec;

import com.sun.jna.platform.win32.Advapi32Util;
import com.sun.jna.platform.win32.WinReg;

/**
 * Reads values of the current user's Windows registry. Only usable on Windows.
 */
public final class WindowsRegistry {
    private WindowsRegistry() {
    }

    /**
     * Reads a value under HKEY_CURRENT_USER as text; a DWORD comes back as its decimal number.
     *
     * @param keyPath   the key path below HKEY_CURRENT_USER
     * @param valueName the value name
     * @return the value as text
     * @throws Exception if the key or the value does not exist
     */
    public static String readString(String keyPath, String valueName) throws Exception {
        return String.valueOf(Advapi32Util.registryGetValue(WinReg.HKEY_CURRENT_USER, keyPath, valueName));
    }
}
