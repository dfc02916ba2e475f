package app.provider;

import com.google.android.gms.common.annotation.KeepForSdk;

// Дженерик, который позволяет использовать провайдеры для разных типов данных
@KeepForSdk // Сохраняет интерфейс для внутреннего использования SDK
public interface ValueProvider<T> {

    /**
     * Takes no arguments, so implementations must hold whatever they need to produce the value.
     */
    @KeepForSdk // Сохраняет метод get() для внутреннего использования SDK
    T get(); // Возвращает значение типа T

}
