package garbedor.golfapp;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

public class StartTest extends AppTest {

    @Test
    public void loginOpensTheMainScreen() {
        MainActivity main = TestSupport.logIn();
        assertNotNull(main);
    }
}
