/* Stands in for the receiver that KinematicsDispatch hands a byte to (compile-only). */
package unnamed;

public interface Receiver {
    Object handle(byte value);
}
