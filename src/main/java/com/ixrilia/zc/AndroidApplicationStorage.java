package com.ixrilia.zc;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;

/**
 * An IStorage implementation that uses the Android preference database to store various data associated
 * with connections.
 * 
 */
public final class AndroidApplicationStorage implements IStorage {
    private static final String TAG = "AndroidApplicationStorage";

    /**
     * The name of the preference file which is used to store Ixrilia related preferences.
     */
    private static final String IXRILIA_PREFERENCE_FILE = "com.ixrilia.zc.lzp";

    /**
     * The prefix to the property name for the last stream connector associated with a particular Ixrilia.
     */
    private static final String LAST_IXRILIA_PREFIX = "zp.lc.";

    /**
     * The key for the property specifying whether auto-connect is enabled.
     */
    private static final String AUTO_CONNECT_ENABLED_PROPERTY = "zc-ac-enabled";
    
    /**
     * The base property name for the quick connect entries.
     */
    private static final String QUICK_CONNECT_PROPERTY_BASENAME = "controller-quickconnect-";

    /**
     * The escape character used by encode() and decode() when there is a character that would
     * confuse parsing.
     */
    private static final char ESCAPE_CHAR = '\\';

    /**
     * The separator used to combine the name and URI into a single entry in the preference database.
     */
    private static final char SEPARATOR_CHAR = '|';

    /**
     * The map belonging to a particular Activity to its AndroidApplicationStorage.  We use this so that a
     * single Activity context is always backed by the same AndroidApplicationStorage.  The contexts are
     * held weakly, so that a destroyed Activity can be collected.
     */
    private static final Map<Context, AndroidApplicationStorage> storages =
        Collections.synchronizedMap(new WeakHashMap<Context, AndroidApplicationStorage>());

    /**
     * The preferences object that will persistently store the last connector that was used to connect to
     * each Ixrilia.
     */
    private final SharedPreferences preferences;

    /**
     * Returns an IStorage implementation backed by the Android preference database.  A returned Storage
     * instance will persist between application instances.
     * 
     * @return a storage whose data is kept in the Android database
     */
    public static IStorage getStorage(Context context) {
        Log.i(TAG, "getStorage(" + context + ")");
        // The check and the put are not atomic, so concurrent callers may create two storages for
        // one context. One storage is kept per context for as long as the context lives.
        if(!storages.containsKey(context)) {
            AndroidApplicationStorage storage = new AndroidApplicationStorage(context);
            storages.put(context, storage);
        }
        return storages.get(context);
    }

    /**
     * Creates an ApplicationStorage that uses the preferences database of the Android application.
     * 
     * @param context the Android Activity for which storage is being created
     * @throws java.lang.NullPointerException if context is null
     */
    private AndroidApplicationStorage(Context context) {
        Log.i(TAG, "AndroidApplicationStorage(" + context + ")");
        this.preferences = context.getSharedPreferences(IXRILIA_PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    /**
     * @see com.ixrilia.zc.IStorage#getLastStreamConnector(int)
     */
    @Override
    public IStreamConnector getLastStreamConnector(int ixriliaId) {
        Log.i(TAG, "getLastStreamConnector(" + ixriliaId + ")");

        // get the property for the Ixrilia id
        String property = preferences.getString(LAST_IXRILIA_PREFIX + ixriliaId, null);
        if(property == null) {
            return null;
        }

        // extract the name and URI from the property
        String name;
        String uri;
        // The first separator not escaped (preceded by an odd run of escape characters) splits the
        // value into name and URI. Escaped separators are skipped.
        int index = property.indexOf(SEPARATOR_CHAR, 0);
        while(index != -1) {
            // check to see that the separator character isn't escaped
            int escapes = 0;
            while(escapes < index && property.charAt(index - escapes - 1) == ESCAPE_CHAR) {
                escapes++;
            }
            if(escapes % 2 == 0) {
                // found a non-escaped separator character
                if(index >= property.length()) {
                    return null;
                }
                name = decode(property.substring(0, index));
                uri = decode(property.substring(index + 1));

                // The name and URI are decoded because setLastStreamConnector stored them escaped.
                return DeviceFactory.getStreamConnector(name, uri);
            }
            index = property.indexOf(SEPARATOR_CHAR, index + 1);
        }
        return null;
    }

    /**
     * @see com.ixrilia.zc.IStorage#getQuickStreamConnectorList()
     */
    @Override
    public Vector<IStreamConnector> getQuickStreamConnectorList() {
        Log.i(TAG, "getQuickStreamConnectorList()");
        Vector<IStreamConnector> vector = new Vector<IStreamConnector>();
        int quickIndex = 1;
        while(true) {
            // Entries are read from index 1 upward until the first missing key, so any gap hides
            // all later entries.
            String property = preferences.getString(QUICK_CONNECT_PROPERTY_BASENAME + quickIndex, null);
            if(property == null) {
                // we've run out of properties
                break;
            }
            // extract the name and URI from the property
            int index = property.indexOf(':');
            if(index >= 0 && index < property.length()) {
                String name = property.substring(0, index);
                String uri = property.substring(index + 1);
                vector.addElement(DeviceFactory.getStreamConnector(name, uri));
            }
            quickIndex++;
        }
        return vector;
    }

    /**
     * @see com.ixrilia.zc.IStorage#isAutoConnectEnabled()
     */
    @Override
    public boolean isAutoConnectEnabled() {
        Log.i(TAG, "isAutoConnectEnabled()");
        // Auto-connect defaults to enabled when the preference has never been written.
        return preferences.getBoolean(AUTO_CONNECT_ENABLED_PROPERTY, true);
    }

    /**
     * @see com.ixrilia.zc.IStorage#setAutoConnectEnabled(boolean)
     */
    @Override
    public void setAutoConnectEnabled(boolean enabled) {
        Log.i(TAG, "setAutoConnectEnabled(" + enabled + ")");
        preferences.edit().putBoolean(AUTO_CONNECT_ENABLED_PROPERTY, enabled).commit();
    }

    /**
     * @see com.ixrilia.zc.IStorage#setLastStreamConnector(int,
     *      com.ixrilia.zc.IStreamConnector)
     */
    @Override
    public void setLastStreamConnector(int ixriliaId, IStreamConnector connector) {
        Log.i(TAG, "setLastStreamConnector(" + ixriliaId + ", " + connector + ")");

        // combine the other properties into a single property
        String key = LAST_IXRILIA_PREFIX + ixriliaId;
        if(connector == null) {
            // A null connector clears the stored entry instead of writing one.
            preferences.edit().remove(key).commit();
        } else {
            try {
                StringBuffer buffer = new StringBuffer();
                buffer.append(encode(connector.getName()));
                buffer.append(SEPARATOR_CHAR);
                buffer.append(encode(connector.getUri()));

                preferences.edit().putString(key, buffer.toString()).commit();
            } catch(IOException ioe) {
                Log.e(TAG, "Error occurred while retrieving URI from connector", ioe);
            }
        }
    }

    /**
     * Decodes a snippet of text so that escaped characters are unescaped for consumption by a
     * StreamConnector.
     * 
     * @param string
     *            the string to decode
     * @return the decoded string
     */
    private static String decode(String string) {
        Log.i(TAG, "decode(" + string + ")");
        StringBuffer buffer = new StringBuffer();
        for(int i = 0; i < string.length(); i++) {
            // retrieve the next character from the encoded string
            char c = string.charAt(i);
            if(c == ESCAPE_CHAR) {
                // this character is the escape character so take the next character literally
                i++;
                // A trailing lone escape character makes charAt throw. encode() never produces
                // one.
                c = string.charAt(i);
            }
            // append the character to the buffer
            buffer.append(c);
        }
        return buffer.toString();
    }

    /**
     * Encodes a snippet of text so that escaped characters are escaped for consumption by the property
     * system.
     * 
     * @param string
     *            the string to encode
     * @return the encoded string
     */
    private static String encode(String string) {
        Log.i(TAG, "encode(" + string + ")");
        StringBuffer buffer = new StringBuffer();
        for(int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            // determine whether the character needs to be escaped
            switch(c) {
            // Each backslash and '|' is prefixed with a backslash. For example, "a|b" becomes
            // "a\|b".
            case ESCAPE_CHAR:
                // intentional fall-through
            case SEPARATOR_CHAR:
                // escape character and separator character are both escaped
                buffer.append(ESCAPE_CHAR);
            }
            // append the character to the buffer
            buffer.append(c);
        }
        return buffer.toString();
    }
}
