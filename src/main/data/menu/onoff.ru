on:Вкл
off:Выкл
