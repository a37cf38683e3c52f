play:Играть
scores:Рекорды
help:Помощь
options:Настройки
about:Об игре
exit:Выход
