package systemchannels;

/** The system bars' colors and whether their icons are dark; null leaves a setting as it is. */
public record OverlayStyle(Integer statusBarColor, Boolean darkStatusIcons, Integer navigationBarColor, Boolean darkNavigationIcons) {
}
