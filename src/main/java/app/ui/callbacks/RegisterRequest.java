/*
 * A Volley string request that POSTs the registration form to a fixed register endpoint. The six
 * form values are kept in fields at construction and turned into form parameters when Volley asks
 * for them. RegisterResponseHandler serves as both the reply listener and the error listener.
 */
package app.ui.callbacks;

import com.android.volley.Request;
import java.util.HashMap;
import java.util.Map;

public final class RegisterRequest extends com.android.volley.toolbox.StringRequest {
    public final String fullName;
    public final String email;
    public final String bcaAccountNumber;
    public final String bcaAccountName;
    public final String address;
    public final String password;

    public RegisterRequest(RegisterResponseHandler listener, RegisterResponseHandler errorListener, String fullName, String email, String bcaAccountNumber, String bcaAccountName, String address, String password) {
        super(Request.Method.POST, "https://quiz.example/webku/register.php", listener, errorListener);
        this.fullName = fullName;
        this.email = email;
        this.bcaAccountNumber = bcaAccountNumber;
        this.bcaAccountName = bcaAccountName;
        this.address = address;
        this.password = password;
    }

    @Override
    public final Map getParams() {
        HashMap map = new HashMap();

        map.put("full_name", this.fullName);
        map.put("email", this.email);
        map.put("bca_account_number", this.bcaAccountNumber);
        map.put("bca_account_name", this.bcaAccountName);
        map.put("address", this.address);
        map.put("password", this.password);
        return map;
    }
}
