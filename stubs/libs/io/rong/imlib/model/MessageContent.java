// Stands in for the IM SDK's message content base (io.rong.imlib.model.MessageContent).
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of every message type. A type says how it is written with {@link #encode()}; a parcel
 * carries those bytes unless the type writes its own.
 */
public abstract class MessageContent implements Parcelable {
    private UserInfo mUserInfo;

    /** The sender's info carried along with the message. */
    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public abstract byte[] encode();

    /** UTF-8 JSON of the given name/value pairs, the form the types here encode to. */
    protected static byte[] encodeJson(String... namesAndValues) {
        Map<String, String> fields = new HashMap<String, String>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            fields.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return new JSONObject(fields).toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
