// Stand-in for Play services' internal telemetry logging options (obfuscated x9.m_2): the api name.
package x9;

public class m_2 {
    public String y;
}
