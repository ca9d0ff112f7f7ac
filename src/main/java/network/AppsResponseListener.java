package network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dravaro.chanakyaniti.activity.AppsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Hands the apps the server lists to the screen; on an error it hides the loader and leaves the
 * retry button showing.
 */
public class AppsResponseListener implements Response.Listener<JSONArray>, Response.ErrorListener {
    private final AppsActivity activity;

    public AppsResponseListener(AppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        ArrayList<JSONObject> items = new ArrayList<>();
        try {
            for (int i = 0; i < response.length(); i++) {
                items.add(response.getJSONObject(i));
            }
        } catch (JSONException e) {
            onErrorResponse(new VolleyError(e));
            return;
        }
        activity.showApps(items);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loader.hide();
    }
}
