/*
 * Holds process-wide localization state behind a lazily created singleton: a time formatter, a
 * data value localizer, localizer data and a message translator. Static accessors forward to the
 * single instance, so callers use the static get and set methods without handling the object. The
 * time formatter and message translator are built on first request, while the data value localizer
 * and localizer data stay null until set, so setDataValueLocalizer must come before
 * getDataValueFormatter. The user time zone is read from the SessionUserData held in WxRegistry.
 */
package com.landetia.wx.localization.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.i18n.client.TimeZone;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.common.client.util.WxRegistry;
import com.landetia.wx.localization.client.time.ClientTimeFormatter;
import com.landetia.wx.localization.client.time.ClientTimeFormatterImpl;
import com.landetia.wx.localization.client.time.TimeZoneFactory;
import com.landetia.wx.localization.shared.DataValueLocalizer;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;
import com.landetia.wx.localization.shared.dto.KnownTimeZone;
import com.landetia.wx.localization.shared.dto.LocalizerData;
import com.landetia.wx.localization.shared.dto.TimeFormatterData;
import com.landetia.wx.localization.shared.messages.MessageTranslator;

import java.util.logging.Logger;

/**
 * Localization singleton holder.
 */
public final class ClientLocalization
{
    private static final Logger logger = Logger.getLogger(ClientLocalization.class.getName());
    /**
     * Package-private, so code in the same package can replace or reset the singleton; get()
     * creates it on first use.
     */
    static ClientLocalization instance;
    private ClientTimeFormatter timeFormatterInstance;
    private DataValueLocalizer dataValueLocalizerInstance;
    private LocalizerData localizerDataInstance;
    private MessageTranslator messageTranslator;

    ClientLocalization()
    {
    }
    
    /**
     * Synchronized so concurrent first calls create only one instance; the instance methods
     * themselves are not synchronized.
     */
    public synchronized static ClientLocalization get() {
        if (instance == null)
            instance = new ClientLocalization();
        return instance;
    }
    
    public static ClientTimeFormatter getTimeFormatter()
    {
        // The first call builds the formatter from the user time zone.
        return get().getTimeFormatterInstance();
    }
    
    public static void setTimeFormatter(final ClientTimeFormatter timeFormatter)
    {
        get().setTimeFormatterInstance(timeFormatter);
    }
    
    public static DataValueFormatter getDataValueFormatter(final String typeName)
    {
        // Requires setDataValueLocalizer to have been called first; otherwise the instance method
        // dereferences a null localizer.
        return get().getDataValueFormatterInstance(typeName);
    }
    
    public static DataValueLocalizer getDataValueLocalizer() {
        return get().getDataValueLocalizerInstance();
    }
    
    public static void setDataValueLocalizer(final DataValueLocalizer dataValueLocalizerInstance)
    {
        get().setDataValueLocalizerInstance(dataValueLocalizerInstance);
    }
    
    public static LocalizerData getLocalizerData() {
        return get().getLocalizerDataInstance();
    }
    
    public static void setLocalizerData(final LocalizerData localizerDataInstance)
    {
        get().setLocalizerDataInstance(localizerDataInstance);
    }
    
    /**
     * @return The time zone set for logged in user, or null if not defined (defaults to LOCAL)
     */
    public static TimeZone getUserTimeZone() {
        // Only adds logging; the instance method does the lookup and returns null for local time.
        TimeZone tz = get().getUserTimeZoneInstance();
        if (tz != null)
            logger.info("User timezone is " + tz.getID());
        else
            logger.info("Using local timezone");
        return tz;
    }
    
    public TimeZone getUserTimeZoneInstance() {
        // No registered session data means no user time zone, so local time is used.
        final SessionUserData sessionUserData = (SessionUserData) WxRegistry.get().getInstance(SessionUserData.class);
        if (sessionUserData == null)
            return null;
        String timeZoneStr = sessionUserData.getTimeZone();
        // LOCAL is matched ignoring case, while UTC below must match exactly.
        if (timeZoneStr == null || timeZoneStr.equalsIgnoreCase(KnownTimeZone.LOCAL.getId()))
            return null;
        if (timeZoneStr.equals(KnownTimeZone.UTC.getId()))
            return TimeZone.createTimeZone(0);
        // Numeric offsets are hours with the sign flipped for createTimeZone: "+2" gives -2 * 60 =
        // -120 minutes. A non-numeric remainder throws NumberFormatException.
        if (timeZoneStr.startsWith("+")) {
            return TimeZone.createTimeZone(-Integer.valueOf(timeZoneStr.substring(1)) * 60);
        }
        if (timeZoneStr.startsWith("-")) {
            // Here the minus sign stays in the parsed value: "-3" parses to -3, is negated and
            // scaled to 180 minutes.
            return TimeZone.createTimeZone(-Integer.valueOf(timeZoneStr) * 60);
        }
        // Any other string is treated as a zone name and resolved by TimeZoneFactory.
        return TimeZoneFactory.get().getTimeZone(timeZoneStr);
    }
    
    public ClientTimeFormatter getTimeFormatterInstance()
    {
        // Built once; the session time zone is read only on this first call, so a later session
        // change takes effect only if setTimeFormatterInstance replaces the formatter.
        if (timeFormatterInstance == null) {
            TimeZone timeZone = getUserTimeZoneInstance();
            if ( timeZone != null )
                logger.info("User time zone is: " + timeZone.getID());
            else
                logger.info("User time zone not set. Using local time");
            // CUSTOM marks an explicit zone; LOCAL goes with a null zone.
            final KnownTimeZone knownTimeZone = (timeZone != null ? KnownTimeZone.CUSTOM : KnownTimeZone.LOCAL);
            setTimeFormatterInstance(new ClientTimeFormatterImpl(TimeFormatterData.DEFAULT, knownTimeZone, timeZone));
        }
        return timeFormatterInstance;
    }

    public void setTimeFormatterInstance(final ClientTimeFormatter timeFormatter)
    {
        this.timeFormatterInstance = timeFormatter;
    }

    public DataValueFormatter getDataValueFormatterInstance(final String typeName)
    {
        // Delegates directly and throws NullPointerException if no localizer has been set.
        return dataValueLocalizerInstance.getDataValueFormatter(typeName);
    }

    public DataValueLocalizer getDataValueLocalizerInstance() {
        return dataValueLocalizerInstance;
    }

    public void setDataValueLocalizerInstance(final DataValueLocalizer dataValueLocalizerInstance)
    {
        this.dataValueLocalizerInstance = dataValueLocalizerInstance;
    }

    public LocalizerData getLocalizerDataInstance() {
        return localizerDataInstance;
    }

    public void setLocalizerDataInstance(final LocalizerData localizerDataInstance)
    {
        this.localizerDataInstance = localizerDataInstance;
    }

    public MessageTranslator getMessageTranslator() {
        if (messageTranslator == null) {
            // Deferred binding picks the MessageTranslator implementation; the result is cached
            // after the first call.
            messageTranslator = GWT.create(MessageTranslator.class);
        }
        return messageTranslator;
    }
}
