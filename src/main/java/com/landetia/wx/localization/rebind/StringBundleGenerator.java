/*
 * Runs at GWT compile time for each StringBundle interface. It looks up the type, derives the
 * implementation's name and writes its source only when tryCreate allows it. The written class
 * holds one StringsDictionary field, and one method is emitted per inheritable method. generate
 * returns the implementation's name either way, and GWT.create instantiates that class.
 */
package com.landetia.wx.localization.rebind;

import com.google.gwt.core.ext.Generator;
import com.google.gwt.core.ext.GeneratorContext;
import com.google.gwt.core.ext.TreeLogger;
import com.google.gwt.core.ext.UnableToCompleteException;
import com.google.gwt.core.ext.typeinfo.JClassType;
import com.google.gwt.core.ext.typeinfo.JMethod;
import com.google.gwt.user.rebind.ClassSourceFileComposerFactory;
import com.google.gwt.user.rebind.SourceWriter;
import com.landetia.wx.localization.client.stringbundle.StringsDictionary;

import java.io.PrintWriter;

/**
 * Makes the implementation of an interface that extends StringBundle: it reads the bundle named
 * by the interface's simple name from the string bundles that LocalizationLoader stored on the
 * window. get(key) reads the key; any other method without parameters reads the key of its own
 * name.
 */
public class StringBundleGenerator extends Generator {

    /**
     * The window-level name passed to the dictionary as the place where the loaded bundles are
     * kept.
     */
    private static final String STRING_BUNDLES = "StringBundles";

    @Override
    public String generate(final TreeLogger logger, final GeneratorContext context,
            final String typeName) throws UnableToCompleteException {
        final JClassType type = context.getTypeOracle().findType(typeName);
        final String packageName = type.getPackage().getName();
        // A nested interface's dotted name becomes flat: Outer.Inner gives Outer_InnerImpl, and
        // UnitStrings gives UnitStringsImpl.
        final String className = type.getName().replace('.', '_') + "Impl";
        final PrintWriter printWriter = context.tryCreate(logger, packageName, className);
        // tryCreate gives null when this class was already written in the compile, so nothing is
        // written again, yet the name below is still returned.
        if (printWriter != null) {
            final ClassSourceFileComposerFactory factory = new ClassSourceFileComposerFactory(
                    packageName, className);
            factory.addImplementedInterface(type.getQualifiedSourceName());
            final SourceWriter writer = factory.createSourceWriter(context, printWriter);
            // %1$s repeats the first argument, so the field and its constructor share the
            // dictionary class, e.g. new ...StringsDictionary("StringBundles", "UnitStrings").
            writer.println("private final %s dictionary = new %1$s(\"%s\", \"%s\");",
                    StringsDictionary.class.getName(), STRING_BUNDLES, type.getSimpleSourceName());
            // Includes methods from super-interfaces, so UnitStrings gets both get from
            // StringBundle and its own missing().
            for (JMethod method : type.getInheritableMethods()) {
                final String name = method.getName();
                // Any method named get receives the one-parameter body, whatever its declared
                // signature.
                if (name.equals("get")) {
                    writer.println("public String get(String key) { return dictionary.get(key); }");
                } else {
                    // missing() becomes: public String missing() { return
                    // dictionary.get("missing"); }.
                    writer.println("public String %s() { return dictionary.get(\"%1$s\"); }", name);
                }
            }
            writer.commit(logger);
        }
        return packageName + "." + className;
    }
}
