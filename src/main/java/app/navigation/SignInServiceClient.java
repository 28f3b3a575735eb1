package app.navigation;

import java.util.HashSet;
import java.util.Set;

/**
 * Plain stand-in for the sign-in service client, not the Play services one: it only records the
 * scopes it was connected with.
 */
public class SignInServiceClient {
    /** Scopes to connect with. */
    public final Set<String> scopes = new HashSet<>();
    /** Wrapper whose target is the FailureListener told of a failed connection, or null. */
    public CompatWrapper failureWrapper;
    /** Scopes it is connected with, or null while not connected. */
    public Set<String> connectedScopes;

    /** Connects with the given scopes; the account is not used. */
    public void connect(Object account, Set<String> scopes) {
        this.connectedScopes = scopes;
    }
}
