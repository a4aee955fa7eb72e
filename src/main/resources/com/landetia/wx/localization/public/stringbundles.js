// The window functions that StringsDictionary calls to read the string bundles that
// LocalizationLoader stores on the window. Both answer null when the bundles, the bundle or the
// key are absent.
function getDictionary(root, interfaceName) {
    return root && Object.prototype.hasOwnProperty.call(root, interfaceName) ? root[interfaceName] : null;
}

function getValue(dictionary, key) {
    return dictionary && Object.prototype.hasOwnProperty.call(dictionary, key) ? dictionary[key] : null;
}
