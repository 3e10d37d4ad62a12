package com.ixrilia.util;

import java.io.IOException;
import java.io.InputStream;

public final class Strings {
    /** The locale to use if none is explicitly specified. */
    private static final String DEFAULT_LOCALE_NAME = "en-US";
    
    private static final String LOCALE_RESOURCE_FILE_PREFIX = "/zc-";
    
    private static final String LOCALE_RESOURCE_FILE_EXTENSION = ".txt";
    
    /** Whitespace character that is used to end line in resource file. */
    private static final char LINE_FEED_CHAR = '\n';
    
    private static final char CARRIAGE_RETURN_CHAR = '\r';
    
    /** 
     * The character to use for indicating that the next character is not an instruction,
     * but instead a character that should be literally appended to the output.
     */
    private static final char ESCAPE_CHAR = '\\';
    
    /** The characters that signal special instructions. */
    private static final char VARIABLE_CHAR = '%';
    
    private static final int BUFFER_CAPACITY_INCREMENT = 0x200;
    
    private String[] values;
    
    private static Strings instance = null;
    
    private static String resourceName = null;
    private static String resourceEncoding = null;
    
    /** The size of the initial byte[] buffer that is used to read resources. */
    private static final int INITIAL_BYTE_BUFFER_SIZE = 1024;
    
    /**
     * Creates a Strings instance.
     */
    private Strings(String[] values) {
        super();
        this.values = values;
    }
    
    protected String[] getValues() {
        return values;
    }
    
    /**
     * Reloads the cached strings from the resource file that was last requested.
     */
    public void reload() {
        // Parses into a fresh instance and keeps only its array, so callers holding this instance
        // see the new strings.
        Strings newStrings = createNewStrings();
        this.values = newStrings.values;
    }
    
    /**
     * Returns the String associated with a specific String ID.
     * @param stringId an ID of a String resource
     * @param substitutionValues a <code>java.lang.Object[]</code> containing
     * the values that should be substituted for the corresponding substitution
     * entries in the <code>String</code>
     * @return the <code>String</code> associated with stringId
     */
    public String get(final int stringId, final Object[] substitutionValues) {
        // IDs outside the loaded table return null instead of throwing. A null table entry also
        // returns null.
        if (0 <= stringId && stringId < values.length) {
            String result;
            String format = values[stringId];
            if (format == null) {
                result = null;
            } else {
                // Used to hold the output as it is created.
                StringBuffer output = new StringBuffer();
                
                // Used to hold the variable's index as it is extracted from format.
                StringBuffer variableIndex;
                
                // Each escape or variable sequence consumes extra characters by advancing
                // formatIdx inside the loop body. A trailing backslash makes charAt throw
                // StringIndexOutOfBoundsException.
                for (int formatIdx = 0; formatIdx < format.length(); formatIdx++) {
                    char curChar = format.charAt(formatIdx);
                    if (curChar == ESCAPE_CHAR) {
                        formatIdx++;
                        curChar = format.charAt(formatIdx);
                        output.append(curChar);
                    } else if (curChar == VARIABLE_CHAR) {
                        variableIndex = new StringBuffer();
                        // Collects the run of decimal digits after '%'. For example, "Hi %12x"
                        // yields index 12, and 'x' is then emitted as a literal.
                        for (int nextCharIdx = formatIdx + 1; nextCharIdx < format.length(); nextCharIdx++) {
                            curChar = format.charAt(nextCharIdx);
                            if (Character.isDigit(curChar)) {
                                variableIndex.append(curChar);
                                // formatIdx is kept on the last digit so that the outer loop's
                                // increment lands on the first non-digit.
                                formatIdx++;
                            } else {
                                break;
                            }
                        }
                        
                        // A '%' with no following digits leaves an empty buffer, and parseInt then
                        // throws NumberFormatException.
                        int variableIdx = Integer.parseInt(variableIndex.toString());
                        // Without values, any variable reference is reported as an out-of-range
                        // index, matching what an index past the array end would raise.
                        if (substitutionValues == null) {
                            throw new ArrayIndexOutOfBoundsException();
                        }
                        // A null element is appended as "null", because
                        // StringBuffer.append(Object) uses String.valueOf.
                        output.append(substitutionValues[variableIdx]);
                    } else {
                        output.append(curChar);
                    }
                }
                
                result = output.toString();
            }
            
            return result;
        }
        return null;
    }
    
    /**
     * Returns the String associated with a specific String ID.
     * @param stringId an ID of a String resource
     * @return the <code>String</code> associated with stringId
     */
    public String get(final int stringId) {
        return get(stringId, (Object[]) null);
    }
    
    /**
     * Returns the String associated with a specific String ID.
     * @param stringId an ID of a String resource
     * @param substitutionValues a <code>int[]</code> containing
     * the values that should be substituted for the corresponding substitution
     * entries in the <code>String</code>
     * @return the <code>String</code> associated with stringId
     */
    public String get(final int stringId, final int[] substitutionValues) {
        // Boxes each int so the Object[] overload can substitute it. A null array stays null, so
        // any variable in the format throws.
        Object[] objectValues = null;
        
        if (substitutionValues != null) {
            objectValues = new Object[substitutionValues.length];
            for (int i = 0; i < substitutionValues.length; i++) {
                objectValues[i] = new Integer(substitutionValues[i]);
            }
        }
        
        return get(stringId, objectValues);
    }
    
    /**
     * Returns a Strings object from a resource file.
     * @return a <code>Strings</code> instance
     */
    public static Strings getStrings() {
        // The instance is created lazily and is not synchronized. Later calls return the same
        // instance even after setResourceName, unless reload() is called.
        if (instance == null) {
            instance = createNewStrings();
        }
        return instance;
    }
    
    /**
     * Returns a new Strings object from the resource file that was most recently requested.
     * @return a <code>Strings</code> instance
     */
    protected static Strings createNewStrings() {
        // An explicit resource name takes precedence. Otherwise the default locale gives
        // "/zc-en-US.txt".
        String resource = resourceName;
        try {
            if (resource == null) {
                resource = localeToResource(DEFAULT_LOCALE_NAME).replace('_', '-');
            }
            return createFromResource(resource);
        } catch (IOException e) {
            // Both a missing resource and a read failure surface as an unchecked exception with no
            // message or cause.
            throw new RuntimeException();
        }
    }
    
    /**
     * Sets the resource that will be used to populate a Strings instance when
     * it is returned.  Note that if resource does not exist one may get a
     * RuntimeException when they call getStrings().
     * @param resource a <code>String</code> containing the name of a resource file
     */
    public static void setResourceName(final String resource) {
        resourceName = resource;
    }
    
    /**
     * Returns the name of the resource file.
     * @return a <code>String</code> containing the name of the resource file
     */
    public static String getResourceName() {
        return resourceName;
    }
    
    /**
     * Sets the encoding of the resource file.  If an encoding is not set, the platform's 
     * default encoding is used.
     * @param encoding the desired encoding
     */
    public static void setResourceEncoding(final String encoding) {
        resourceEncoding = encoding;
    }
    
    /**
     * Returns the current encoding of the resource file to use.
     * @return the currently set encoding of the resource file to use
     */
    public static String getResourceEncoding() {
        return resourceEncoding;
    }
    
    /**
     * @param resource the name of a resource
     * @return a <code>Strings</code> instance
     */
    protected static Strings createFromResource(final String resource) throws IOException {
        return createFromString(readResourceFully(resource, resourceEncoding));
    }
    
    /**
     * @param resourceStr the resource file as a <code>String</code>
     * @return a <code>Strings</code> instance
     */
    protected static Strings createFromString(final String resourceStr) {
        String[] strings = parseStrings(resourceStr, 0, 0);
        
        return new Strings(strings);
    }
    
    /**
     * Parses a String resource file and returns an appropriate String array.
     * @param resourceStr the string containing the content of the resource file
     * @param curIndex the index into resourceStr where the current String begins
     * @param curCount the current position in the string array that is being created
     * @return an array of strings
     */
    private static final String[] parseStrings(final String resourceStr, int curIndex, int curCount) {
        // Recursion depth grows with the number of lines, so a very large file can overflow the
        // stack. The array is sized only once the end is reached, and it is filled while the calls
        // unwind.
        String[] result;
        
        // End of the resource reached: the array can now be sized.
        if (curIndex >= resourceStr.length()) {
            return new String[curCount];
        }
        
        int subLength = 0;
        char lastChar = '\0';
        // Scans to the next '\n'. subLength counts every character before it, including any
        // trailing '\r'.
        for (int i = curIndex; i < resourceStr.length(); i++) {
            char curChar = resourceStr.charAt(i);
            if (curChar == LINE_FEED_CHAR) {
                break;
            } else {
                lastChar = curChar;
                subLength++;
            }
        }
        
        // The length of the actual substring excluding the line separator characters.
        int effectiveSubLength = subLength;
        // A line ending in "\r\n" drops the '\r', so CRLF and LF files parse the same way.
        if (lastChar == CARRIAGE_RETURN_CHAR) {
            effectiveSubLength--;
        }
        
        // Empty lines are skipped and take no index. For example, "a\n\nb" gives ["a", "b"], so
        // string IDs count only non-empty lines.
        if (effectiveSubLength > 0) {
            curCount++;
        }
        
        // Adding 1 skips the '\n'. At the last line without a newline, this steps past the end,
        // which ends the recursion.
        result = parseStrings(resourceStr, curIndex + subLength + 1, curCount);
        if (effectiveSubLength > 0) {
            result[curCount - 1] = resourceStr.substring(curIndex, curIndex + effectiveSubLength).intern();
        }
        
        return result;
    }
    
    /**
     * Opens resource as an InputStream and reads an entire resource file
     * in as a String.
     * @param resource a <code>String</code> containing the absolute name of the resource file,
     * must include leading '/'
     * @param encoding the desired encoding or null if platform default should be used
     * @return a <code>String</code> containing the resource file
     * @throws java.io.IOException if an IOException occurs
     */
    protected static String readResourceFully(final String resource, final String encoding) throws IOException {
        InputStream in = Strings.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IOException();
        }
        String result = readInputStreamFully(in, encoding);
        
        try {
            in.close();
        } catch (IOException e) {}
        
        return result;
    }
    
    /**
     * Opens resource as an InputStream and reads an entire resource file
     * in as a String.
     * @param in the <code>InputStream</code> to read from
     * @param encoding the desired encoding or null if platform default should be used
     * @return a <code>String</code> containing the resource file
     * @throws java.io.IOException if an IOException occurs
     */
    protected static String readInputStreamFully(final InputStream in, final String encoding) throws IOException {
        // The buffer starts at 1024 bytes and grows by 512 bytes whenever it fills. Each growth
        // copies the whole array.
        byte[] bytes = new byte[INITIAL_BYTE_BUFFER_SIZE];
        int read = 0;
        while (true) {
            int curByte = in.read();
            // Reading stops at end of stream (-1); zero bytes are kept, as multi-byte encodings such
            // as UTF-16 use them.
            if (curByte >= 0) {
                if (read >= bytes.length) {
                    byte[] newBytes = new byte[bytes.length + BUFFER_CAPACITY_INCREMENT];
                    System.arraycopy(bytes, 0, newBytes, 0, bytes.length);
                    bytes = newBytes;
                }
                bytes[read++] = (byte) curByte;
            } else {
                break;
            }
        }
        // The stream is closed here, so the later close in readResourceFully is a second close
        // whose exception is ignored.
        in.close();
        
        String resourceStr;
        // A null encoding falls back to the platform default charset. An unknown name throws
        // UnsupportedEncodingException.
        if (encoding == null) {
            resourceStr = new String(bytes, 0, read);
        } else {
            resourceStr = new String(bytes, 0, read, encoding);
        }
        
        return resourceStr;
    }
    
    /**
     * Creates the resource file name based on the given locale name.
     * @param locale a <code>String</code> containing a locale name
     * @return a <code>String</code> containing the absolute resource name
     */
    private static String localeToResource(final String locale) {
        return LOCALE_RESOURCE_FILE_PREFIX + locale + LOCALE_RESOURCE_FILE_EXTENSION;
    }
    
    /**
     * Determines whether a given locale is available.
     * @param locale a <code>String</code> containing the locale name
     * @return <code>true</code> if the locale is available,
     * <code>false</code> otherwise
     */
    public boolean isLocaleAvailable(final String locale) {
        // The probe stream is closed once it is found.
        InputStream in = Strings.class.getResourceAsStream(localeToResource(locale));
        if (in == null) {
            return false;
        }
        try {
            in.close();
        } catch (IOException e) {}
        return true;
    }
    
    /**
     * Sets the locale that this Strings instance is currently using.  The
     * locale that is passed in to this method must correspond to a resource
     * file.  For example, if this method is called and the String "en-UK" is
     * passed in, the values will now come from the /zc-en-UK.txt resource file
     * (assuming the resource file is present).
     * @param locale the name of the locale whose values should be used
     * @throws java.lang.IllegalArgumentException the resource file for locale is not available
     */
    public void setLocale(String locale) throws IllegalArgumentException {
        if (!isLocaleAvailable(locale)) {
            throw new IllegalArgumentException();
        }
        
        // Stores the full resource path rather than the locale, and getLocale() strips the path
        // back off.
        setResourceName(localeToResource(locale));
        this.reload();
    }
    
    /**
     * Gets the locale that this Strings instance is currently using.
     * @return the name of the locale whose values are being used
     */
    public String getLocale() {
        // Assumes resourceName has the form "/zc-<locale>.txt". For example, "/zc-en-UK.txt" gives
        // "en-UK". With no name set, the default locale is the one in use.
        if (resourceName == null) {
            return DEFAULT_LOCALE_NAME;
        }
        int prefixLength = LOCALE_RESOURCE_FILE_PREFIX.length();
        int postfixLength = LOCALE_RESOURCE_FILE_EXTENSION.length();
        return resourceName.substring(prefixLength, resourceName.length() - postfixLength);
    }
}
