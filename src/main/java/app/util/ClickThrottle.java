package app.util;

public class ClickThrottle {
    private static long lastClickTime;

    /**
     * Controlla se il click è troppo rapido.
     *
     * @return true se il click è rapido (troppo ravvicinato)
     */
    public static boolean isRapidClick(){
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;

        if (0 < elapsedTime && elapsedTime < 700)
            return true;

        lastClickTime = currentClickTime;
        return false;
    }
}
