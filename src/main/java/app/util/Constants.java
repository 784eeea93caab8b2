package app.util;

public class Constants {
}
