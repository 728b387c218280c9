// Stand-in for the local-auth plugin's result (a generated name of outside code): used as a type only.
package io.flutter.plugins.localauth;

public class g_2 {
}
