/*
 * POST login request carrying email and password as form parameters. Volley calls getParams when
 * it builds the body, so the values given to the constructor are what is sent.
 */
package data;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class LoginRequest extends StringRequest {
    public final String email;
    public final String password;

    public LoginRequest(Response.Listener listener, Response.ErrorListener errorListener, String email, String password) {
        super(Request.Method.POST, "https://quiz.example/webku/login.php", listener, errorListener);
        this.email = email;
        this.password = password;
    }

    @Override
    public final Map getParams() {
        // Values go in as given, with no trimming or checks here.
        HashMap map = new HashMap();
        map.put("email", email);
        map.put("password", password);
        return map;
    }
}
