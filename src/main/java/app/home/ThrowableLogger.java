package app.home;

import logging.Logger;

/**
 * One shared stateless instance passes every throwable it receives to Logger.
 */
public final class ThrowableLogger extends vi.k_2 implements ui.l_2 {

    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    public ThrowableLogger()
    {
        super(1);
    }

    @Override
    public final Object invoke(Object obj)
    {
        Throwable th = (Throwable) obj;
        vi.j_2.e(th, "it");
        Logger logger = Logger.INSTANCE;
        logger.logError(th);
        return ii.m_2.a;
    }
}// app.home.ThrowableLogger
