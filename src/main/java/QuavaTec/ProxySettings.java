package QuavaTec;

public class ProxySettings extends SettingsBase
{
    public String authorization;
    private String password;
    private int port;
    private String host;
    private int fallbackAuthMethod;
    private String username;
    private int authMethod;
    private String bypassList;
    private boolean autoDetect;
    private boolean enabled;
    private String domain;
    private String workstation;
    private String realm;
    private boolean preemptive;
    
    public ProxySettings() {
        this.authorization = "";
        this.password = "";
        this.port = 80;
        this.host = "";
        this.fallbackAuthMethod = 0;
        this.username = "";
        this.authMethod = 0;
        this.bypassList = "";
        this.autoDetect = false;
        this.enabled = true;
        this.domain = "";
        this.workstation = "";
        this.realm = "";
        this.preemptive = false;
    }
    
    public ProxySettings(final String host, final int port) {
        this(host, port, "", "", 0, false);
    }
    
    public ProxySettings(final String host, final int port, final String username, final String password, final int fallbackAuthMethod, final boolean autoDetect) {
        this.authorization = "";
        this.password = "";
        this.port = 80;
        this.host = "";
        this.fallbackAuthMethod = 0;
        this.username = "";
        this.authMethod = 0;
        this.bypassList = "";
        this.autoDetect = false;
        this.enabled = true;
        this.domain = "";
        this.workstation = "";
        this.realm = "";
        this.preemptive = false;
        this.setHost(host);
        this.setPassword(password);
        this.setPort(port);
        this.setFallbackAuthMethod(fallbackAuthMethod);
        this.setUsername(username);
        this.setAutoDetect(autoDetect);
    }
    
    public String getAuthSchemeName() {
        return getAuthSchemeName(this.authMethod);
    }
    
    public int getAuthMethod() {
        return this.authMethod;
    }
    
    public String getAuthorization() {
        return this.authorization;
    }
    
    public String getPassword() {
        return this.password;
    }
    
    public int getPort() {
        return this.port;
    }
    
    public String getHost() {
        return this.host;
    }
    
    public int getFallbackAuthMethod() {
        return this.fallbackAuthMethod;
    }
    
    public int resolveAuthMethod(final boolean useNoneWhenUnset) {
        if (this.fallbackAuthMethod == 0 && useNoneWhenUnset) {
            return 3;
        }
        return this.fallbackAuthMethod;
    }
    
    public String getUsername() {
        return this.username;
    }
    
    public boolean isAutoDetect() {
        return this.autoDetect;
    }
    
    public void setAuthMethod(final int authMethod) {
        if (this.authMethod != authMethod) {
            this.authorization = "";
            if (authMethod == 3) {
                this.password = "";
                this.username = "";
            }
        }
        this.authMethod = authMethod;
        if (authMethod == 0) {
            this.updateAuthorization();
        }
    }
    
    public void setProprietaryAuthorization(final String value) {
        String authorization = value;
        if (value == null) {
            authorization = "";
        }
        this.authorization = authorization;
        this.authMethod = 2;
    }
    
    public void setPassword(final String value) {
        this.password = CommonUtils.sanitize(value);
        this.updateAuthorization();
    }
    
    public void setPort(final int port) {
        this.port = port;
    }
    
    public void setHost(final String value) {
        String host = value;
        if (value == null) {
            host = "";
        }
        this.host = host;
    }
    
    public void setFallbackAuthMethod(final int fallbackAuthMethod) {
        this.fallbackAuthMethod = fallbackAuthMethod;
    }
    
    public void setUsername(final String value) {
        this.username = CommonUtils.sanitize(value);
        this.updateAuthorization();
    }
    
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public void setBypassList(final String bypassList) {
        this.bypassList = bypassList;
    }
    
    public String getBypassList() {
        return this.bypassList;
    }
    
    public void setDomain(final String domain) {
        this.domain = domain;
    }
    
    public String getDomain() {
        return this.domain;
    }
    
    public void setWorkstation(final String workstation) {
        this.workstation = workstation;
    }
    
    public String getWorkstation() {
        return this.workstation;
    }
    
    public void setRealm(final String realm) {
        this.realm = realm;
    }
    
    public String getRealm() {
        return this.realm;
    }
    
    public void setPreemptive(final boolean preemptive) {
        this.preemptive = preemptive;
    }
    
    public boolean isPreemptive() {
        return this.preemptive;
    }
    
    public void setAutoDetect(final boolean autoDetect) {
        if (!autoDetect || CommonUtils.isSupported(Platform.runtime)) {
            this.autoDetect = autoDetect;
            return;
        }
        throw new CryptoException(702, "Automatic proxy detection functionality is not available in android.");
    }
    
    public static String getAuthSchemeName(final int method) {
        switch (method) {
            case 0:
                return "Basic";
            case 1:
                return "Digest";
            case 2:
                return "Proprietary";
            case 3:
                return "None";
            case 4:
                return "NTLM";
            case 5:
                return "Negotiate";
            case 6:
                return "Automatic";
            default:
                return "";
        }
    }
    
    public static boolean isRegistryProxyEnabled(final boolean throwOnError) throws CryptoException {
        if (!Platform.isOs("windows")) {
            return false;
        }
        try {
            return WindowsRegistry.readString("Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings", "ProxyEnable").equals("1");
        }
        catch (Exception ex) {
            if (throwOnError) {
                throw new CryptoException(0, CryptoException.getErrorMessage(ex));
            }
            return false;
        }
    }
    
    public static String getRegistryProxyServer(final boolean throwOnError) throws CryptoException {
        if (!Platform.isOs("windows")) {
            return "";
        }
        try {
            return WindowsRegistry.readString("Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings", "ProxyServer");
        }
        catch (Exception ex) {
            if (throwOnError) {
                throw new CryptoException(0, CryptoException.getErrorMessage(ex));
            }
            return "";
        }
    }
    
    public static boolean isHostBypassedByRegistry(final String host, final int port, final String scheme) {
        if (!Platform.isOs("windows")) {
            return false;
        }
        try {
            return matchesProxyOverride(WindowsRegistry.readString("Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings", "ProxyOverride"), host, port, scheme);
        }
        catch (Exception ex) {
            return false;
        }
    }
    
    // Checks a semicolon-separated bypass list against the scheme, the port and the host ('*' wildcards allowed).
    public static boolean matchesProxyOverride(final String overrideList, final String host, final int port, final String scheme) {
        try {
            if (overrideList != null) {
                final String trim = overrideList.trim();
                if (trim.length() != 0) {
                    final String[] entries = overrideList.split(";");
                    for (int i = 0; i < entries.length; ++i) {
                        entries[i] = entries[i].trim().toLowerCase();
                    }
                    if (entries.length == 0) {
                        return false;
                    }
                    if (scheme != null && scheme.trim().length() > 0) {
                        String schemePrefix;
                        if (!(schemePrefix = scheme.trim().toLowerCase()).endsWith("://")) {
                            schemePrefix += "://";
                        }
                        for (int j = 0; j < entries.length; ++j) {
                            if (entries[j].equals(schemePrefix)) {
                                return true;
                            }
                        }
                    }
                    if (port > 0) {
                        for (int k = 0; k < entries.length; ++k) {
                            if (entries[k].equals(port + "")) {
                                return true;
                            }
                        }
                    }
                    if (host != null && host.trim().length() > 0) {
                        final String lowerHost = host.trim().toLowerCase();
                        for (int l = 0; l < entries.length; ++l) {
                            if (entries[l].toLowerCase().equals(lowerHost)) {
                                return true;
                            }
                            if (entries[l].contains("*")) {
                                String remaining = lowerHost;
                                String pattern = entries[l];
                                boolean matched;
                                while (true) {
                                    matched = false;
                                    if (remaining.length() <= 0) {
                                        break;
                                    }
                                    if (pattern.length() <= 0) {
                                        break;
                                    }
                                    if (pattern.equals("*")) {
                                        matched = true;
                                        break;
                                    }
                                    if (pattern.charAt(0) == '*') {
                                        while (pattern.length() > 0 && pattern.charAt(0) == '*') {
                                            pattern = pattern.substring(1);
                                        }
                                        if (pattern.length() == 0) {
                                            matched = true;
                                            break;
                                        }
                                        final int foundAt = (pattern.indexOf("*") < 0) ? remaining.lastIndexOf(pattern) : remaining.indexOf(pattern.substring(0, pattern.indexOf("*")));
                                        if (foundAt < 0) {
                                            break;
                                        }
                                        remaining = remaining.substring(foundAt);
                                    }
                                    else {
                                        int starAt;
                                        if ((starAt = pattern.indexOf("*")) >= 0) {
                                            if (!remaining.startsWith(pattern.substring(0, starAt))) {
                                                break;
                                            }
                                            remaining = remaining.substring(starAt);
                                            pattern = pattern.substring(starAt);
                                        }
                                        else {
                                            matched = pattern.equals(remaining);
                                            break;
                                        }
                                    }
                                }
                                if (matched) {
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                    return false;
                }
            }
            return false;
        }
        catch (Exception ex) {
            return false;
        }
    }
    
    private void updateAuthorization() {
        if (this.username.length() == 0 || this.password.length() == 0) {
            this.authorization = "";
            return;
        }
        switch (this.authMethod) {
            case 0: {
                this.authorization = "Basic " + CommonUtils.encode(CommonUtils.BASE64, this.username + ":" + this.password);
                break;
            }
        }
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
