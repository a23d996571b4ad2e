/*
 * Declares an empty subclass that inherits all behaviour from ge.net.Application unchanged.
 */
package game.application;

import ge.net.Application;

public class QuickBuy extends Application {
}
