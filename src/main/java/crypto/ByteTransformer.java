/*
 * Declares one operation that turns a byte array into another under an integer mode.
 */
package crypto;

public interface ByteTransformer {

    byte[] transform(byte[] value, int mode);

}
