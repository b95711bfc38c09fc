package banner;

// Created once by the a_2 constructor; it holds no state of its own.
public final class BannerController {
}
