// Stand-in for the dev-tools request mocking (mock.MockTools): a plain stand-in, no mocks installed.
package mock;

public class MockTools {
    public void install() {
    }

    public void uninstall() {
    }
}
