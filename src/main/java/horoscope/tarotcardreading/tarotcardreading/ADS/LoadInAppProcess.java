/*
 * Package-private class whose constructor accepts the main activity and does nothing.
 */
package horoscope.tarotcardreading.tarotcardreading.ADS;

import horoscope.tarotcardreading.tarotcardreading.MainActivity;

class LoadInAppProcess {
    public LoadInAppProcess(MainActivity mainActivity) {

    }
}
