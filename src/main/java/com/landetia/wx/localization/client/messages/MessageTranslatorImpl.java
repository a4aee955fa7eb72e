/*
 * Turns a Translatable into display text by trying a replaceable custom translator, then two
 * StringBundle resources under three progressively shorter keys, and finally the translatable's
 * default message. Found text is rewritten in three steps: @:{name} shorthands become @lookup
 * forms, {placeholder} values are filled from custom data, and each @lookup(category,type,code) is
 * replaced by a nested translation. Failures travel as NoSuchElementException: a failed nested
 * lookup discards the candidate text so the next key is tried, and only the public translate turns
 * a total miss into the default message.
 */
package com.landetia.wx.localization.client.messages;

import com.google.gwt.core.client.GWT;
import com.google.gwt.regexp.shared.MatchResult;
import com.google.gwt.regexp.shared.RegExp;
import com.landetia.wx.common.client.util.StringUtils;
import com.landetia.wx.localization.StringBundle;
import com.landetia.wx.localization.shared.Localizer;
import com.landetia.wx.localization.shared.messages.MessageTranslator;
import com.landetia.wx.localization.shared.messages.SimpleTranslatable;
import com.landetia.wx.localization.shared.messages.Translatable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Simple client side message translator with support to custom placeholders.
 * 
 * Messages are first asked from {@link CustomMessageTranslator}, then looked up using the custom
 * and the standard localization resources. If nothing is found, the default message from
 * {@link Translatable#getDefaultMessage()} is used.
 * 
 * Custom placeholders can be directly placed to message resource using {placeholder} syntax. They
 * are replaced with {@link Translatable#getCustomData()}.
 * 
 * References of the form {@code @lookup(category,type,code)} or {@code @:{name}} are translated
 * recursively, up to {@link #recursionLimit()} levels.
 */
public class MessageTranslatorImpl implements MessageTranslator {

    protected static final Logger logger = Logger.getLogger(MessageTranslatorImpl.class.getName());

    protected final StringBundle translationMessages = GWT.create(TranslationMessages.class);
    /**
     * Consulted before translationMessages for each key.
     */
    protected final StringBundle customTranslationMessages = GWT
            .create(CustomTranslationMessages.class);
    protected final MessageTranslator customMessageTranslator = GWT
            .create(CustomMessageTranslator.class);
    /**
     * Not global, so each exec starts at the beginning of the string it is given, which
     * replaceLookups relies on as it shrinks the remaining text. Groups 1 to 3 capture category,
     * type and code, each made of letters, digits and underscores, with optional spaces around the
     * commas.
     */
    private final static RegExp LOOKUP_REGEX = RegExp
            .compile("\\@lookup\\(\\s*([a-zA-Z0-9_]+)\\s*,\\s*([a-zA-Z0-9_]+)\\s*,\\s*([a-zA-Z0-9_]+)\\s*\\)");
    /**
     * The global flag makes replace rewrite every @:{name} occurrence, not just the first.
     */
    private final static RegExp LOOKUP_PREPROCESSOR_REGEX = RegExp
            .compile("(?:\\@:\\{)([\\da-zA-Z_]+)\\}", "g");

    /**
     * Looks up the given key using resources
     * 
     * @param stringBundle
     *            Resource bundle
     * @param key
     *            Key to lookup
     * @return The localized string or null if not found
     */
    protected static String localize(final StringBundle stringBundle, final String key) {
        final String message = stringBundle.get(key);
        // Both a null result and the echoed "{key}" form count as a missing entry.
        if (message == null || message.equals("{" + key + "}")) {
            // Not found
            return null;
        }
        return message;
    }

    /**
     * Translate given object. Falls back to the default message of the translatable
     * when no translation is found.
     */
    @Override
    public String translate(final Translatable translatable) {
        try {
            // Level 0 is the top of the lookup nesting.
            return translate(translatable, 0);
        } catch (NoSuchElementException nsee) {
            // No translations found
            try {
                // The default message gets the same custom-data placeholders; if that also throws,
                // the raw default text is returned.
                return Localizer.replacePlaceholders(translatable.getDefaultMessage(),
                        translatable.getCustomData());
            } catch (NoSuchElementException nsee2) {
                // Backup catch for expected NoSuchElementException
                return translatable.getDefaultMessage();
            }

        }
    }

    protected int recursionLimit() {
        return 3;
    }

    private String translate(final Translatable translatable, final int recursionLevel) {
        final String fromCustomMessageTranslator = customMessageTranslator.translate(translatable);
        // Only a result that StringUtils.isDefined accepts skips the resource search.
        if (StringUtils.isDefined(fromCustomMessageTranslator)) {
            return fromCustomMessageTranslator;
        } else {
            // Search order:
            // 1. category.type.code
            // 2. category.code
            // 3. category.type
            final List<Function<Translatable, String>> listOfKeys = Arrays
                    .asList(this::fullKey, this::categoryAndCodeKey, this::categoryAndTypeKey);
            // The stream is lazy, so findFirst stops at the first key that yields text; for
            // category "err", type "net" and code "42" the keys tried are err.net.42, err.42 and
            // err.net.
            return listOfKeys.stream()
                    .map(keyFunc -> tryToTranslateWithKey(translatable, keyFunc.apply(translatable),
                            recursionLevel))
                    .filter(Objects::nonNull).findFirst().orElseGet(() -> {
                        logger.log(Level.FINE, "No localization for keys: " + translatable.getCategory()
                                + "." + translatable.getType() + "." + translatable.getCode());
                        // At nested levels this exception propagates out of replaceLookups to the
                        // enclosing tryToTranslateWithKey, which then treats the whole candidate
                        // text as not found.
                        throw new NoSuchElementException(translatable.toString());
                    });
        }
    }

    protected String fullKey(final Translatable translatable) {
        return translatable.getCategory() + "." + translatable.getType() + "." + translatable.getCode();
    }

    protected String categoryAndCodeKey(final Translatable translatable) {
        return translatable.getCategory() + "." + translatable.getCode();
    }

    protected String categoryAndTypeKey(final Translatable translatable) {
        return translatable.getCategory() + "." + translatable.getType();
    }

    protected String tryToTranslateWithKey(final Translatable translatable, final String key,
            final int recursionLevel) {
        String translation = localize(customTranslationMessages, key);
        if (translation != null) {
            // A NoSuchElementException from placeholder or lookup replacement rejects this key;
            // the standard bundle is not tried for the same key, so the search moves on to the
            // next key.
            try {
                return replacePlaceholders(translation, translatable.getCustomData(), recursionLevel);
            } catch (NoSuchElementException nsee) {
                return null;
            }
        }
        translation = localize(translationMessages, key);
        if (translation != null) {
            try {
                return replacePlaceholders(translation, translatable.getCustomData(), recursionLevel);
            } catch (NoSuchElementException nsee) {
                return null;
            }
        }
        return null;
    }

    private String replacePlaceholders(final String translation,
            final Map<String, String> customData, final int recursionLevel) {

        final String preprocessedTranslation = preprocessTranslation(translation);
        final String afterRegularPlaceholders = Localizer.replacePlaceholders(preprocessedTranslation,
                customData);

        // Lookups are expanded only below the recursion limit, which also keeps lookup cycles from
        // recursing without end.
        if (recursionLevel < recursionLimit()) {
            return replaceLookups(afterRegularPlaceholders, customData, recursionLevel);
        }
        return afterRegularPlaceholders;
    }
    
    private static String preprocessTranslation(String message) {
        // For example, "@:{unit}" becomes "@lookup(unit,any,${unit})": $$ in the replacement
        // yields a literal dollar sign and $1 the captured name.
        return LOOKUP_PREPROCESSOR_REGEX.replace(message, "@lookup($1,any,$${$1})");
    }

    private String replaceLookups(String translation, final Map<String, String> customData,
            final int recursionLevel) {
        final List<String> resultComponents = new ArrayList<>();
        String unprocessed = translation;
        MatchResult match;
        // A group count of 4 is the whole match plus three captures; the loop ends when no marker
        // remains in the unprocessed tail.
        while ((match = LOOKUP_REGEX.exec(unprocessed)) != null && match.getGroupCount() == 4) {
            final String category = match.getGroup(1);
            final String type = match.getGroup(2);
            final String code = match.getGroup(3);

            // Nested lookups inherit the caller's custom data and get an empty default message.
            final Translatable lookup = SimpleTranslatable.of(category, type, code, customData, "");
            
            // Recurses one level deeper; a miss throws NoSuchElementException out of this method.
            final String result = translate(lookup, recursionLevel + 1);
 
            resultComponents.add(unprocessed.substring(0, match.getIndex()));
            resultComponents.add(result);
            // Resolved text goes to the output without being rescanned, and only the tail after
            // the match is searched again: "A @lookup(x,y,z) B" becomes "A " plus the translation
            // plus " B".
            unprocessed = unprocessed.substring(match.getIndex() + match.getGroup(0).length());
        }
        resultComponents.add(unprocessed); // remaining part
        return String.join("", resultComponents);
    }

}
