/*
 * Marks the constructors that build an object with no native pointer behind it.
 */
package rust.nostr.sdk

object NoPointer
