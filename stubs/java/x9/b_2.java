// Stand-in for Play services' internal ClientSettings (obfuscated x9.b_2): the settings a client is made with.
package x9;

public class b_2 {
}
